package challenges;

public abstract class PresenterBinder {

    // Injects the presenter into its host.
    public static void attachPresenter(TaskListFragment host, ChallengePresenter presenter) {
        // Assigns the field directly, overwriting any presenter already set.
        host.presenter = presenter;
    }
}
