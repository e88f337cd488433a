package com.taltaza.doto;

import static org.junit.Assert.assertNotNull;

import com.taltaza.doto.ui.activity.PlazaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void plazaStarts() {
        PlazaActivity activity = Robolectric.buildActivity(PlazaActivity.class).setup().get();
        assertNotNull(activity);
    }
}
