/*
 * Shows a fixed FAQ as a RecyclerView list built from two parallel string arrays. The anonymous
 * adapter takes its item count from QUESTIONS and reads ANSWERS at the same index, so the two
 * arrays must stay the same length; both hold 11 entries. Extending AdActivity brings its session
 * setup and orientation lock.
 */
package prod.lemondev.gralpy.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.view_holder.FaqListItemViewHolder;

public class FaqActivity extends AdActivity {
    /**
     * ANSWERS[i] answers QUESTIONS[i]. Adding or removing an entry in one array needs the same
     * change at the same index in the other.
     */
    private final String[] QUESTIONS = {"What is Gralpy?", "How does Gralpy work?", "Can I use Gralpy?", "I saw a cool app with lots of credits but now I can't find it. Help!", "When will you add new apps to Gralpy? I want to earn more credits!", "How to invite friends?", "Can I sign in with my Facebook, Twitter or Google+ account?", "Can I use the proxy IP/VPN or virtual machines such as BlueStacks?", " I downloaded an app but I didn't get my credits!", "How to earn free gift cards and cash rewards?", "The page is loading very slowly."};
    private final String[] ANSWERS = {"Gralpy is an easy-to-use app that earns you free gift cards and real cash rewards for downloading fun apps/games, watching videos and completing very simple tasks.", "Download Gralpy app on Google Play for your Android device.\nOpen Gralpy, download, install and play our free sponsor apps and games to earn credits.\nRedeem credits for Amazon, PayPal and other cash rewards.", "System Requirements: Android OS 4.1 or higher!", "Some offers are available for a limited time, so when you see a great offer, don't wait until it's too late!", "We are adding new apps all the time. Follow us on Facebook to get the latest information about Gralpy!", "Share your invitation code with your friends via Facebook/Twitter/Email/SMS.", "Yes! Go to Setting and choose the account you want to sign in with. We will not post to your wall or share your personal information.", "These activities are prohibited. Your account may be banned.", "Here are a few different reasons for this:\n- You didn't download the app through Gralpy.\n- You didn't spend enough time playing the app after downloading it. Some offers require users to spend some time playing with the app.\n- You have downloaded the app already. You will not be rewarded again for reinstalling the same app you have downloaded before on the same device.\n- Some offers may require you to register, reach a certain level or play with the app for certain amount of time. Make sure to read the offer descriptions carefully.\n- Sometimes credit payout can be delayed due to technical issues. Make sure to check our Facebook page for information about technical issues.\nIf you still need help, feel free to send us an email with your invitation code at support@rewardapp.example", "Once you have enough credits, you can go to Gifts page and choose the gift card/cash reward you want to exchange your credits for. For security reasons, it can take up to 48 hours to process your gift redemption.", "We recommend using Gralpy over WiFi connection. There may be latency issues if you use it over a slower 3G or 4G connection."};
    private RecyclerView recyclerView;

    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs AdActivity's session setup and orientation lock before the layout is
        // set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_activity);

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        configureList();
    }

    private void configureList() {
        recyclerView = (RecyclerView) findViewById(R.id.faq_activity_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView adds the row itself. The parent
                // is passed only for its layout params.
                return new FaqListItemViewHolder(getLayoutInflater().inflate(R.layout.faq_list_item, parent, false));
            }

            // Rows are numbered from 1, so position 0 shows as item 1. A position past the end of
            // ANSWERS would throw ArrayIndexOutOfBoundsException.
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((FaqListItemViewHolder) holder).configure(position + 1, QUESTIONS[position], ANSWERS[position]);
            }

            public int getItemCount() {
                // With 11 questions the list has 11 rows.
                return QUESTIONS.length;
            }
        });
    }
}
