/*
 * Shows five video providers under the offer-wall header and turns a tap on an unblocked row into
 * a play call on the host AdActivity. It uses the same row layouts and bind logic as the
 * offer-wall list, with its own order of providers. OFFER_ITEMS, blocked and the switch in
 * offerClicked are all indexed by row position and must change together.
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

public class VideoWallFragment extends DataFragment
{
    /**
     * This order differs from OfferWallFragment. Here index 1 is NATIVEX and index 2 is EVLARA, and
     * the cases in offerClicked follow this order.
     */
    private final OfferItem OFFER_ITEMS[] = {
            new OfferItem(R.drawable.supersonic, "SUPERSONIC", "complete tasks to get coins"),
            new OfferItem(R.drawable.nativex, "NATIVEX", "complete tasks to get coins"),
            new OfferItem(R.drawable.evlara, "EVLARA", "complete tasks to get coins"),
            new OfferItem(R.drawable.vungle, "VUNGLE", "complete tasks to get coins"),
            new OfferItem(R.drawable.adcolony, "ADCOLONY", "complete tasks to get coins")
    };

    /**
     * Needs one flag per OFFER_ITEMS row. Only index 0, SUPERSONIC, starts blocked, so that row is
     * drawn at 0.3 alpha with no click listener and a tap on it calls nothing.
     */
    private final boolean blocked[] = {
            true,
            false,
            false,
            false,
            false
    };
    private RecyclerView recyclerView;

    public VideoWallFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        activityCallback.setTitle("Videos");
        return inflater.inflate(R.layout.video_wall_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        configureList(view);
    }

    private void configureList(View view)
    {
        recyclerView = (RecyclerView) view.findViewById(R.id.video_wall_fragment_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The position given to onBindViewHolder_ indexes OFFER_ITEMS and blocked directly.
        // getItemCount_ reports OFFER_ITEMS.length, which is five.
        recyclerView.setAdapter(new HeaderFooterRecyclerViewAdapter()
        {
            @Override
            public void onBindViewHolder_(RecyclerView.ViewHolder holder, final int position)
            {
                ((OfferWallItemViewHolder) holder).configure(OFFER_ITEMS[position].getResourceId(), OFFER_ITEMS[position].getTitle(), OFFER_ITEMS[position].getDesc());
                // Unblocked rows get a new listener and their alpha restored to 1.0 on each bind,
                // because a recycled holder may come from a dimmed row.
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
                // The onCreateView parameter is out of scope here, so inflater resolves to a
                // member reachable from the adapter or its enclosing class.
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
     * Maps a row position to a play call, and the host must be an AdActivity for the cast to
     * succeed. The three providers whose play methods take a flag get true, and a position outside
     * 0..4 does nothing. For example, a tap on row 2, EVLARA, calls playEvlara(true).
     */
    private void offerClicked(int position)
    {
        switch (position)
        {
            case 0:
                ((AdActivity) getActivity()).playSupersonic(true);
                break;
            case 1:
                ((AdActivity) getActivity()).playNativex(true);
                break;
            case 2:
                ((AdActivity) getActivity()).playEvlara(true);
                break;
            case 3:
                ((AdActivity) getActivity()).playVungle();
                break;
            case 4:
                ((AdActivity) getActivity()).playAdcolony();
                break;
        }
    }

    /**
     * Same shape as OfferWallFragment.OfferItem but a separate type, so items cannot be shared
     * between the two lists. Its fields are set only in the constructor.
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
