/*
 * Shows one gift and lets the user order it to an email address. The gift arrives as a Parcelable
 * in the fragment arguments and is read back in onCreateView. Its value, cost, title and type
 * image then fill the views. Ordering sends the gift id and the typed email through
 * GiftEntity.orderGift under a loading dialog. Success refreshes the coin count in the host and
 * shows a success dialog; failure shows the server response.
 */
package prod.lemondev.gralpy.fragment.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.dialog.SuccessDialog;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.GiftEntity;

public class GiftFragment extends DataFragment {

    private GiftEntity giftEntity;

    private TextView valueTextView;
    private TextView costTextView;
    private TextView titleTextView;
    private NetworkImageView typeImageView;
    private EditText emailEditText;

    /**
     * The gift is passed through arguments rather than a constructor, so Android can rebuild the
     * fragment with its gift after recreating it. The "GIFT" key must match the one read in
     * onCreateView.
     */
    public static GiftFragment newInstance(GiftEntity giftEntity) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        args.putParcelable("GIFT", giftEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The gift is read here, before onViewCreated runs, so configureView can rely on
        // giftEntity being set.
        giftEntity = getArguments().getParcelable("GIFT");

        return inflater.inflate(R.layout.gift_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        configureView(view);
    }

    private void initView(View view) {
        valueTextView = (TextView) view.findViewById(R.id.gift_fragment_valueTextView);
        costTextView = (TextView) view.findViewById(R.id.gift_fragment_costTextView);
        titleTextView = (TextView) view.findViewById(R.id.gift_fragment_titleTextView);
        typeImageView = (NetworkImageView) view.findViewById(R.id.gift_fragment_typeImageView);
        emailEditText = (EditText) view.findViewById(R.id.gift_fragment_emailEditText);
    }

    private void configureView(View view) {
        valueTextView.setText(giftEntity.getValue());
        // String concatenation turns the cost into text. An int passed straight to setText would
        // be taken as a string resource id.
        costTextView.setText(giftEntity.getCost() + "");
        titleTextView.setText(giftEntity.getTitle());
        // The image is fetched over the network through the session's shared ImageLoader, which
        // NetworkImageView uses to load and cache it.
        typeImageView.setImageUrl(giftEntity.getType().getPhoto().getUrl(), SessionManager.instance.getImageLoader());

        view.findViewById(R.id.gift_fragment_orderButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClicked();
            }
        });
    }

    private void orderClicked() {
        String email = emailEditText.getText().toString();

        activityCallback.showLoadingDialog();
        GiftEntity.orderGift(giftEntity.getId(), email, new ActionManager.IActionCallback() {
            @Override
            public void completed(boolean success, int errorCode, JSONObject response) {
                activityCallback.hideLoadingDialog();
                if (success) {
                    // The coin display is refreshed only when the order succeeded, and before the
                    // success dialog appears.
                    activityCallback.updateCoins();
                    new SuccessDialog(getActivity(), "Success!", "You ordered a gift").show();
                } else {
                    new ErrorDialog(getActivity(), response).show();
                }
            }
        });

    }
}
