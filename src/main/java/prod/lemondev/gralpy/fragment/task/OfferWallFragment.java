/*
 * Shows a fixed list of six offer-wall providers under one header and turns a tap on an enabled
 * row into a call on the host AdActivity. OFFER_ITEMS and blocked are parallel arrays indexed by
 * row position. The adapter reads both when it binds a row, and offerClicked maps the same
 * position to a provider. Reordering OFFER_ITEMS therefore needs the same change in blocked and in
 * the switch, or a tap would open a provider other than the one the row shows.
 */
package prod.lemondev.gralpy.fragment.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.activity.AdActivity;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.other.HeaderFooterRecyclerViewAdapter;
import prod.lemondev.gralpy.view_holder.OfferWallHeaderViewHolder;
import prod.lemondev.gralpy.view_holder.OfferWallItemViewHolder;

public class OfferWallFragment extends DataFragment
{
    /**
     * Row data in display order. The index of each entry is the position offerClicked switches on,
     * so SUPERSONIC at 0 leads to playSupersonic and NATIVEX at 5 leads to playNativex.
     */
    private final OfferItem OFFER_ITEMS[] = {
            new OfferItem(R.drawable.supersonic, "SUPERSONIC", "complete tasks to get coins"),
            new OfferItem(R.drawable.evlara, "EVLARA", "complete tasks to get coins"),
            new OfferItem(R.drawable.superrewards, "SUPERREWARDS", "complete tasks to get coins"),
            new OfferItem(R.drawable.trialpay, "TRIALPAY", "complete tasks to get coins"),
            new OfferItem(R.drawable.offertoro, "OFFERTORO", "complete tasks to get coins"),
            new OfferItem(R.drawable.nativex, "NATIVEX", "complete tasks to get coins")
    };
    /**
     * Per-row flag read at bind time, so it needs exactly one entry per OFFER_ITEMS entry. If it
     * were shorter, binding a row past its end would throw ArrayIndexOutOfBoundsException. Every
     * entry here is false, so all six rows are clickable.
     */
    private final boolean blocked[] = {
            false,
            false,
            false,
            false,
            false,
            false
    };
    private RecyclerView recyclerView;

    public OfferWallFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        activityCallback.setTitle("Offer walls");
        return inflater.inflate(R.layout.offer_wall_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The list is built only after the view exists, because configureList looks up the
        // RecyclerView inside that view.
        configureList(view);
    }

    private void configureList(View view)
    {
        recyclerView = (RecyclerView) view.findViewById(R.id.offer_wall_fragment_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getItemCount_ reports OFFER_ITEMS.length and the header comes from
        // onCreateHeaderViewHolder_. The position given to onBindViewHolder_ is used directly as
        // an index into OFFER_ITEMS and blocked, so it must stay in 0..5.
        recyclerView.setAdapter(new HeaderFooterRecyclerViewAdapter()
        {
            @Override
            public void onBindViewHolder_(RecyclerView.ViewHolder holder, final int position)
            {
                ((OfferWallItemViewHolder) holder).configure(OFFER_ITEMS[position].getResourceId(), OFFER_ITEMS[position].getTitle(), OFFER_ITEMS[position].getDesc());
                // Enabled rows get a new listener and full opacity on every bind. The alpha reset
                // is needed because a recycled holder may have been dimmed as a blocked row. The
                // final position is captured, so a tap reports the row this holder was last bound
                // to.
                if (!blocked[position])
                {
                    ((OfferWallItemViewHolder) holder).getItemView().setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            offerClicked(position);
                        }
                    });
                    ((OfferWallItemViewHolder) holder).getItemView().setAlpha(1.0f);
                } else
                {
                    // A recycled holder may still carry another row's listener.
                    ((OfferWallItemViewHolder) holder).getItemView().setOnClickListener(null);
                    ((OfferWallItemViewHolder) holder).getItemView().setAlpha(0.3f);
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder_(ViewGroup viewGroup)
            {
                // The onCreateView parameter is out of scope inside this adapter, so inflater here
                // resolves to a member reachable from the adapter or its enclosing class.
                View headerView = inflater.inflate(R.layout.offer_wall_header, viewGroup, false);
                return new OfferWallHeaderViewHolder(headerView);
            }

            @Override
            public int getItemCount_()
            {
                return OFFER_ITEMS.length;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder_(ViewGroup viewGroup, int i)
            {
                View itemView = inflater.inflate(R.layout.offer_wall_item, viewGroup, false);
                return new OfferWallItemViewHolder(itemView);
            }
        });
    }

    /**
     * Maps a row position to a play call on the host activity, which must be an AdActivity for the
     * cast to succeed. A position outside 0..5 does nothing. VideoWallFragment calls
     * playSupersonic, playEvlara and playNativex with true, while this screen passes false.
     */
    private void offerClicked(int position)
    {
        switch (position)
        {
            case 0:
                ((AdActivity) getActivity()).playSupersonic(false);
                break;
            case 1:
                ((AdActivity) getActivity()).playEvlara(false);
                break;
            case 2:
                ((AdActivity) getActivity()).playSuperRewards();
                break;
            case 3:
                ((AdActivity) getActivity()).playTrialpay();
                break;
            case 4:
                ((AdActivity) getActivity()).playOffertoro();
                break;
            case 5:
                ((AdActivity) getActivity()).playNativex(false);
                break;
        }
    }

    /**
     * Holds one row's drawable resource, title and description, all set only in the constructor
     * and read through getters. As a non-static inner class, each instance keeps a reference to
     * its fragment.
     */
    public class OfferItem
    {
        private int resourceId;
        private String title;
        private String desc;

        public OfferItem(int resourceId, String title, String desc)
        {
            this.resourceId = resourceId;
            this.title = title;
            this.desc = desc;
        }

        public int getResourceId()
        {
            return resourceId;
        }

        public String getTitle()
        {
            return title;
        }

        public String getDesc()
        {
            return desc;
        }
    }
}
