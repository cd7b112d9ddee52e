package com.telreza.qddriver.register;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.telreza.qddriver.R;

import static com.telreza.qddriver.TestSupport.nextStarted;
import static org.junit.Assert.assertNull;

/** J47: the new-car screen opens, and its button goes on only as isNull() allows. */
@RunWith(RobolectricTestRunner.class)
public class NewCarTest {

    @Test
    public void opensAndTheButtonWaitsForACarPhoto() {
        ActivityNewCar a = Robolectric.setupActivity(ActivityNewCar.class);
        a.findViewById(R.id.btn_new_car).performClick();
        assertNull(nextStarted(a));
    }
}
