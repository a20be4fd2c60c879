/*
 * Inflates four generated view bindings with an inflater themed with AppTheme under Robolectric.
 * It then checks that one view field of each binding is set, which shows that each binding found
 * that view in its layout.
 */
package com.example.getpasspos.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import com.example.getpasspos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    @Test
    public void bindingsBindTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertNotNull(ActivityInsertDataBinding.inflate(inflater).spinnerPaymentMode);
        assertNotNull(FragmentBottomSheetDialogBinding.inflate(inflater).vehicleNumberDialog);
        assertNotNull(ActivityLoginBinding.inflate(inflater).BaseUrl);
        assertNotNull(ActivityBarcodeScannerBinding.inflate(inflater).surfaceView);
    }
}
