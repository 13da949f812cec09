/*
 * Hosts WithdrawalsFragment in the window's content view. The activity supplies FrameRootBinding
 * as its layout and performs app-component injection in initViews.
 */
package ua.com.soltetec.driver.ui.transactions.withdrawals;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.ui.BaseActivity;
import app.ui.binding.FrameRootBinding;
import app.withdrawals.WithdrawalsFragment;
import ua.com.soltetec.driver.DriverApplication;

/**
 * Host of the withdrawal requests list (WithdrawalsFragment, which needs an app.ui.BaseActivity as
 * its host). The fragment's "+" opens the card or IBAN withdrawal dialog and reloads on return.
 */
public class WithdrawalActivity extends BaseActivity {

    @Override
    public void initViews() {
        DriverApplication.getAppComponent().injectWithdrawalActivity(this);
    }

    @Override
    public ViewBinding createBinding() {
        return FrameRootBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new WithdrawalsFragment())
                    .commit();
        }
    }
}
