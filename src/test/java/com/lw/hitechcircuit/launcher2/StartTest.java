package com.lw.hitechcircuit.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest extends LauncherTestBase {
    @Test
    public void startBuildsThePagerOnHome() {
        acceptTerms();
        start();
        assertEquals(3, launcher.pager.getAdapter().getCount());
        assertEquals(1, launcher.pager.getCurrentItem());
        assertNotNull(launcher.allAppsPanel);
    }
}
