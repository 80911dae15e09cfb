/*
 * Runs HostRun through JUnitCore with args[0], made absolute, in the start.params property, prints
 * each failure's trace, and exits 0 only when the run succeeded.
 */
package com.hn.union.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;

/**
 * The start: does the host's part for the three plug-ins under Robolectric (HostRun) with the init
 * params of the JSON file named by the first argument, and prints what the code did.
 */
public class Start {
    public static void main(String[] args) {
        // The property must be set before the run, because HostRun reads it when its test starts.
        System.setProperty("start.params", new File(args[0]).getAbsolutePath());
        Result result = JUnitCore.runClasses(HostRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
