package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;
import java.util.List;

class b {
    final List c = new LinkedList();
    boolean a;

    static void access$2300(b b1) {
        b1.a = false;
    }
}
