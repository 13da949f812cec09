/*
 * Tracks whether the app is in front by setting a flag on DriverApplication as each screen pauses
 * and resumes.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

import ua.com.soltetec.driver.DriverApplication;

/**
 * The AppCompatActivity every screen of the app descends from; the app counts as in front while
 * one of them is resumed.
 */
public abstract class ParentActivity extends AppCompatActivity {

    /**
     * The flag is cleared before super.onPause so it is already off while the pause is handled.
     */
    @Override
    protected void onPause() {
        // Going from one screen to another, the old screen's onPause runs before the new one's
        // onResume, so the flag turns false and then back to true.
        DriverApplication.getInstance().setAppInForeground(false);
        super.onPause();
    }

    /**
     * The flag is set only after super.onResume has finished.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DriverApplication.getInstance().setAppInForeground(true);
    }
}
