package com.obdetor.fearless.ghana;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/**
 * The start command (not one of the tests): starts the stand-in back end, starts the app from its
 * launcher and prints each screen it reaches. Given fearless.user and fearless.password, it logs
 * in through the login screen and prints the screen after it.
 * <pre>mvn -q test -Dtest=StartApp [-Dfearless.user=agent -Dfearless.password=fearless1]</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("Back end: " + StubBackend.start());

        Activity screen = AppHost.launch(MainActivity.class);
        print(screen);
        screen = AppHost.followNextActivity();
        print(screen);

        String user = System.getProperty("fearless.user");
        if (user != null) {
            String password = System.getProperty("fearless.password", "");
            print(AppHost.logIn(screen, user, password));
        }
    }

    private static void print(Activity screen) {
        System.out.println(AppHost.describe(screen));
        System.out.println();
    }
}
