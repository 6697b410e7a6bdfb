package com.cydenex.mCamView2;

import httpstub.HttpStub;

import java.util.ArrayList;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The program's host for tests: Robolectric's runner, which never loads packages named "sun." in
 * its sandbox. The calendar library the code imports lives in sun.bob.mcalendarview, so this
 * runner loads that package in the sandbox like the app's own classes. It also starts the HTTP
 * stand-in (httpstub, loaded outside the sandboxes: one server for the process) before the
 * program starts, which points the code's outside addresses at it.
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
}
