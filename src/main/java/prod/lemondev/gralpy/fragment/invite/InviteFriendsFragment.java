/*
 * Shows the user's referral screen: a list whose header carries the referral details, a share
 * action and a tap-to-copy code, followed by one row per user in the loaded entity. The data
 * source holds a single InviteFriendsEntity, and every adapter callback reads it again, so the
 * list always reflects the latest fetch. The data source outlives view recreation, so the network
 * fetch runs once per fragment instance. Later view rebuilds redraw from the cached item.
 */
package prod.lemondev.gralpy.fragment.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.DataSourceCallback;
import prod.lemondev.gralpy.model.datasource.InviteFriendsDataSource;
import prod.lemondev.gralpy.model.entity.InviteFriendsEntity;
import prod.lemondev.gralpy.other.HeaderFooterRecyclerViewAdapter;
import prod.lemondev.gralpy.view_holder.InviteFriendsHeaderViewHolder;
import prod.lemondev.gralpy.view_holder.InviteFriendsItemViewHolder;
import prod.lemondev.gralpy.views.LoadingRecyclerView;

public class InviteFriendsFragment extends DataFragment {

    /**
     * Created lazily in onViewCreated and kept across view recreation, so a rebuilt view reuses
     * the fetched entity instead of fetching again.
     */
    private InviteFriendsDataSource inviteFriendsDataSource;
    /**
     * Reassigned by configureList on every view creation, so the fetch callback updates whichever
     * list exists when it returns.
     */
    private LoadingRecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.invite_friends_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Must run before fetchNewData, because fetchNewData calls recyclerView.loading() and
        // would hit a null field on the first view creation.
        configureList(view);

        if (inviteFriendsDataSource == null) {
            inviteFriendsDataSource = new InviteFriendsDataSource();
            fetchNewData();
        }

        // Covers both cases: a first creation whose fetch is still pending, and a rebuilt view
        // whose data source already holds the entity.
        recyclerView.updateData();
    }


    private void configureList(View view)
    {
        this.recyclerView = (LoadingRecyclerView)view.findViewById(R.id.invite_friends_fragment_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new HeaderFooterRecyclerViewAdapter() {
            @Override
            public int getItemCount_() {
                // Until the fetch completes the item is null, and reporting 0 rows keeps
                // onBindViewHolder_ from being called with no entity.
                InviteFriendsEntity inviteFriendsEntity = (InviteFriendsEntity) inviteFriendsDataSource.getItem();
                return (inviteFriendsEntity == null) ? 0 : inviteFriendsEntity.getUsers().size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder_(ViewGroup parent, int type) {
                View view = inflater.inflate(R.layout.invite_friends_list_item, parent, false);
                return new InviteFriendsItemViewHolder(view);
            }

            @Override
            public void onBindViewHolder_(RecyclerView.ViewHolder holder, int position) {

                // Safe to read without a null check only because getItemCount_ returns 0 while the
                // item is null; position indexes the users list directly.
                InviteFriendsEntity inviteFriendsEntity = (InviteFriendsEntity) inviteFriendsDataSource.getItem();
                ((InviteFriendsItemViewHolder) holder).configure(inviteFriendsEntity.getUsers().get(position));
            }

            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder_(ViewGroup parent) {
                View view = inflater.inflate(R.layout.invite_friends_header, parent, false);
                return new InviteFriendsHeaderViewHolder(view);
            }

            @Override
            public void onBindHeaderViewHolder_(RecyclerView.ViewHolder holder) {
                InviteFriendsEntity inviteFriendsEntity = (InviteFriendsEntity) inviteFriendsDataSource.getItem();
                // When the entity is not loaded yet, the header is left unconfigured, but the
                // click listeners below are still attached so the header controls react
                // immediately.
                if (inviteFriendsEntity != null)
                    ((InviteFriendsHeaderViewHolder) holder).configure(inviteFriendsEntity);

                ((InviteFriendsHeaderViewHolder) holder).getShareView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareClicked();
                    }
                });

                // Declared final so the listener can read it; the text is read at click time, so
                // whatever code the header shows then is copied.
                final TextView refCodeTextView = ((InviteFriendsHeaderViewHolder) holder).getRefCodeTextView();
                refCodeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyClicked(refCodeTextView.getText().toString());
                    }
                });
            }
        });
    }

    private void fetchNewData()
    {
        // Shows the loading state before the asynchronous fetch starts.
        recyclerView.loading();
        inviteFriendsDataSource.fetchData(new DataSourceCallback() {

            @Override
            public void fetchCompleted(boolean success, int errorCode, int itemsCount) {
                // The callback ignores success, errorCode and itemsCount: it always ends the
                // loading state and refreshes. After a failed first fetch the item stays null and
                // only the header appears.
                recyclerView.loaded();
                recyclerView.updateData();
            }

        });
    }

    private void copyClicked(String refCode)
    {
        // Anchored to the fragment's root view; the confirmation is shown before the clipboard
        // write below.
        Snackbar snackbar = Snackbar.make(getView(), "Referrals code copied", Snackbar.LENGTH_SHORT);
        snackbar.show();

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument is the clip's label; only refCode becomes the copied text.
        ClipData clip = ClipData.newPlainText("simple text",refCode);
        clipboard.setPrimaryClip(clip);
    }

    private void shareClicked()
    {
        InviteFriendsEntity inviteFriendsEntity = (InviteFriendsEntity) inviteFriendsDataSource.getItem();
        // header can be shown before the data has been loaded
        if (inviteFriendsEntity == null)
            return;
        // A plain-text ACTION_SEND wrapped in a chooser so the user picks the target app.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The code comes from the entity rather than the header's text view, which is why a null
        // entity returns early above.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my Gralpy referral code -> " + inviteFriendsEntity.getRefCode());
        startActivity(Intent.createChooser(sendIntent, "Share referral code"));


    }
}
