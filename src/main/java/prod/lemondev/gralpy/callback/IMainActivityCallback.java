package prod.lemondev.gralpy.callback;

import android.app.Fragment;

/**
 * What the main screen does for the fragments it hosts.
 */
public interface IMainActivityCallback {
    void setTitle(String title);

    void showMainFragment(Fragment fragment, boolean addToBackStack);

    void backMainFragment();

    void showLoadingDialog();

    void hideLoadingDialog();

    /**
     * Reloads the start data and shows the new balance.
     */
    void updateCoins();
}
