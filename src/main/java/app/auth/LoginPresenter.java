/*
 * Drives an invite-code screen by keeping a reference to the current view and routing work and
 * results through it. Until attachView runs, and again after detachView, that reference is a no-op
 * view, so progress, error and result callbacks that arrive with no screen attached do nothing.
 * applyInviteCode shows progress and sends the code to the profile service with a listener built
 * by the inherited wrapCallback; onLoginResult then closes the screen on success. Errors reported
 * through the base class reach the view via onError or onErrorResource.
 */
package app.auth;

import app.ui.BasePresenter;
import kotlin.jvm.internal.Intrinsics;
import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.services.ProfileService;

public final class LoginPresenter extends BasePresenter {
    // No-op view used while no real view is attached.
    private static final class EmptyLoginView implements LoginPresenter.LoginView {
        @Override
        public void clearSession() {
        }

        @Override
        public void finish() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void setPhone(String phone) {
        }

        @Override
        public void showError(String error) {
            Intrinsics.checkNotNullParameter(error, "error");
        }

        @Override
        public void showProgress() {
        }

        @Override
        public String getString(int resId) {
            return "";
        }
    }

    /**
     * Screen operations the presenter calls; getString lets the presenter turn resource ids into
     * text without holding a context.
     */
    public interface LoginView {

        void clearSession();

        void finish();

        void hideProgress();

        void setPhone(String phone);

        void showError(String error);

        void showProgress();

        String getString(int resId);

    }

    private final ProfileService accountService;

    private String phone;

    /**
     * Starts as the no-op view so calls made before attachView never hit a null view.
     */
    private LoginPresenter.LoginView view = new LoginPresenter.EmptyLoginView();

    public LoginPresenter(ProfileService profileService) {
        Intrinsics.checkNotNullParameter(profileService, "accountService");
        accountService = profileService;
    }

    // Closes the screen on success and always hides the progress indicator.
    private static final void onLoginResult(LoginPresenter this$0, ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean success = apiResult.success;
        if (success) {
            this$0.view.finish();
        }
        this$0.view.hideProgress();
    }

    @Override
    protected void onErrorResource(int messageRes, boolean flag) {
        // The text is resolved through whichever view is attached, so with no view attached
        // showError receives the no-op view's empty result and ignores it.
        this.view.showError(this.view.getString(messageRes));
    }

    @Override
    protected void onError(String error, boolean flag) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.view.showError(error);
    }

    /**
     * Swaps in the real view, then pushes the phone into it at once; returns this so calls can be
     * chained.
     */
    public final LoginPresenter attachView(LoginPresenter.LoginView loginView, String phone) {
        Intrinsics.checkNotNullParameter(loginView, "view");
        this.view = loginView;
        this.phone = phone;
        loginView.setPhone(phone);
        return this;
    }

    public final LoginPresenter detachView(LoginPresenter.LoginView loginView) {
        Intrinsics.checkNotNullParameter(loginView, "view");
        // Identity check: an older view detaching after a newer one has attached leaves the newer
        // one in place.
        if (this.view == loginView) {
            this.view = new LoginPresenter.EmptyLoginView();
        }
        return this;
    }

    public final void onStop() {
        this.view.clearSession();
    }

    public final void applyInviteCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.view.showProgress();
        ProfileService profileService = this.accountService;
        // Built on each call, so every submission gets its own listener bound to this presenter.
        ResultListener listener = wrapCallback(result -> onLoginResult(this, result));
        Intrinsics.checkNotNullExpressionValue(listener, "async { result ->\n      \u2026.hideProgress()\n        }");
        profileService.applyInviteCode(code, listener);
    }
}
