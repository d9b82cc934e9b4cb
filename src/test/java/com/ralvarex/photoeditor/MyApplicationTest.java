package com.ralvarex.photoeditor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsclient.AdsManager;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsFromTheManifestWithTheAdsSdkInitialised() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        AdsManager manager = AdsManager.getInstance();
        assertTrue(manager.initialized);
        assertFalse(manager.initializing);
        assertTrue(manager.pendingListeners.isEmpty());
    }
}
