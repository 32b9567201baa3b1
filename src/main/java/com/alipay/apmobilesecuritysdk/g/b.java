/*
 * Holder without methods: a final LinkedList c and a boolean flag a.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;
import java.util.List;

class b {
    final List c = new LinkedList();
    boolean a;
}
