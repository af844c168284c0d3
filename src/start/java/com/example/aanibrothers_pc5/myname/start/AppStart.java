package com.example.aanibrothers_pc5.myname.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start: mvn -q test -Dtest=AppStart -Dsteps='tap:start;tap:name_by_origin;item:0'
 * launches the app and performs the steps, separated by ';', saving screens in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() {
        File screens = new File("target/screens");
        File[] old = screens.listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        AppHost host = new AppHost(screens);
        host.launch();
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                host.step(step.trim());
            }
        }
    }
}
