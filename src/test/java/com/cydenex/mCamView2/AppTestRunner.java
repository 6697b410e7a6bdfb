package com.cydenex.mCamView2;

import httpstub.HttpStub;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * The program's host for tests: Robolectric's runner, which never loads packages named "sun." in
 * its sandbox. The calendar library the code imports lives in sun.bob.mcalendarview, so this
 * runner loads that package in the sandbox like the app's own classes. It also starts the HTTP
 * stand-in (httpstub, loaded outside the sandboxes: one server for the process) before the
 * program starts, which points the code's outside addresses at it. Each test starts with the
 * engine stand-in's devices as first seeded and a phone's H.264 decoder listed; after each test
 * it closes the activities the test left open ({@link OpenActivities}), as when the user leaves
 * the app.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static final String CALENDAR_PACKAGE = "sun.bob.mcalendarview.";
    private static final String HTTP_STAND_IN_PACKAGE = "httpstub.";

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        HttpStub.current();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
                new ArrayList<>(b.instrumentedPackages), new ArrayList<>(b.instrumentedClasses),
                b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                return name.startsWith(CALENDAR_PACKAGE)
                        || !name.startsWith(HTTP_STAND_IN_PACKAGE) && super.shouldAcquire(name);
            }
        };
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        inSandbox(bootstrappedMethod, "gsscstub.GsscState", "reset");
        inSandbox(bootstrappedMethod, AppStart.class.getName(), "startProviders");
        inSandbox(bootstrappedMethod, AppStart.class.getName(), "listDecoders");
        inSandbox(bootstrappedMethod, OpenActivities.class.getName(), "track");
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        inSandbox(bootstrappedMethod, OpenActivities.class.getName(), "closeAll");
        super.afterTest(method, bootstrappedMethod);
    }

    /** Calls a static method in the test's sandbox, where the program's classes are loaded. */
    private static void inSandbox(Method bootstrappedMethod, String className, String name) {
        try {
            Method m = bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass(className).getDeclaredMethod(name);
            m.setAccessible(true);
            m.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
