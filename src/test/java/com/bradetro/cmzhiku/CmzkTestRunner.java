package com.bradetro.cmzhiku;

import backend.Backend;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric with the backend stand-in: each test gets a fresh stand-in on a free port, and cmzk.server points the app
 * at it before MyApplication starts. The stand-in (and Gson, whose objects it hands out) is shared with the sandbox.
 */
public class CmzkTestRunner extends RobolectricTestRunner {
    /**
     * Static and not loaded again by the sandbox, so tests in the sandbox see this same instance.
     */
    public static Backend backend;

    public CmzkTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Backend and Gson classes come from a single class loader, so Gson objects the backend
        // hands out can be used in the tests.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(CmzkTestRunner.class).doNotAcquirePackage("backend")
                .doNotAcquirePackage("com.google.gson").build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Port 0 takes a free port, so each test gets its own backend.
        backend = new Backend().start(0);
        // Set before super.beforeTest, which starts MyApplication.
        System.setProperty("cmzk.server", backend.url());
        // as in a fresh process, no screens are open when MyApplication starts
        ((List<?>) sandbox.getRobolectricClassLoader().loadClass("com.bradetro.cmzhiku.MyApplication").getField("mActivitys").get(null)).clear();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        // The backend is stopped only after Robolectric has finished the test.
        super.finallyAfterTest(method);
        backend.stop();
    }
}
