/*
 * Binds one quest to a reused row: new mark, title, participation badge, image, the amount from
 * the last reward, a row of badges built from the module text, and a reward name. Child views are
 * looked up once after inflation, and setData rewrites them from the item each time the adapter
 * binds the row. The reward-name cycle keeps its place in a field of the row, so it advances
 * across binds of the same row object rather than per quest.
 */
package com.welrotia.madbox.view.quest;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.QuestItem;
import com.welrotia.madbox.item.QuestReward;
import com.welrotia.madbox.util.UiUtils;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Row view for one quest. setData rebinds all parts on each call because the adapter reuses rows.
 */
public class QuestListItemView extends RelativeLayout {
	public QuestListItemView(Context context) {
		super(context);
	}

	public QuestListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private TextView nameText;
	private AQuery itemQuery;
	private ArrayList<QuestReward> rewardList;
	private ImageView newMarkImage;
	private View participateView;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.adbox_name_text);
		newMarkImage = (ImageView) findViewById(R.id.reward_new_image);
		participateView = findViewById(R.id.participate_view);
	}

	/**
	 * Place in the reward-name cycle; it lives on the row view and carries over when the row is
	 * reused for another quest.
	 */
	private int rewardIndex = 0;

	/**
	 * The item must have at least one reward. The last reward supplies the amount, and with two or
	 * more rewards a reward name is cycled into the reward text; with one it is empty.
	 */
	public void setData(AQuery aq, QuestItem item, int position, View convertView, ViewGroup parent) {
		// Ties the shared AQuery to this row, so image loads target this row's image view.
		itemQuery = aq.recycle(convertView);
		if ("true".equals(item.getNew_mark()))
			newMarkImage.setVisibility(View.VISIBLE);
		else
			newMarkImage.setVisibility(View.GONE);
		rewardList = item.getReward();
		if (nameText != null) {
			nameText.setText(item.getTitle());
		}
		// An empty reward list throws here; with rewards [a, b, c] the amount comes from c.
		QuestReward reward = rewardList.get(rewardList.size() - 1);
		if ("false".equals(item.getParticipation_state()))
			participateView.setVisibility(View.GONE);
		else
			participateView.setVisibility(View.VISIBLE);

		String imagePath = item.getImage();
		// While the list is flinging, the image is cleared instead of loaded, so a reused row does
		// not keep the previous quest's picture.
		if (aq.shouldDelay(position, convertView, parent, imagePath))
			itemQuery.id(R.id.adbox_image).clear();
		else
			itemQuery.id(R.id.adbox_image).image(imagePath);

		itemQuery.id(R.id.adbox_won_text).text(UiUtils.formatNumber(reward.getValue()) + "원");
		
		// module display
		LinearLayout layout = (LinearLayout)findViewById(R.id.mode_layout);
		// Badges are rebuilt from scratch on each bind; without this a reused row would keep the
		// previous quest's badges and add more.
		layout.removeAllViews();

        String moduleStr = item.getModule_text();
        if(moduleStr != null){
        	// The module text is split on '>' and each trimmed part becomes a badge, so "A > B"
        	// adds badges A and B in that order. The tokenizer skips empty parts between two '>',
        	// but a part made only of spaces yields an empty badge.
        	StringTokenizer tokens = new StringTokenizer(moduleStr, ">");
            while(tokens.hasMoreTokens()){
            	String label = tokens.nextToken().trim();
	            TextView textView = new TextView(getContext());
	            // Any label other than the seven matched below keeps this first background.
	            int background = R.drawable.quest_top1_madbox;
	            if("앱 설치".equals(label)){
	            	background = R.drawable.quest_top1_madbox;
	            }else if("이미지 보기".equals(label)){
	            	background = R.drawable.quest_top2_madbox;
	            }else if("동영상 보기".equals(label)){
	            	background = R.drawable.quest_top3_madbox;
	            }else if("사이트 방문".equals(label)){
	            	background = R.drawable.quest_top4_madbox;
	            }else if("퀴즈 풀기".equals(label)){
	            	background = R.drawable.quest_top5_madbox;
	            }else if("앱 실행".equals(label)){
	            	background = R.drawable.quest_top6_madbox;
	            }else if("참여 하기".equals(label)){
	            	background = R.drawable.quest_top7_madbox;
	            }
	
	            textView.setBackgroundResource(background);
	            textView.setTextColor(Color.WHITE);
	            textView.setGravity(Gravity.CENTER);
	            // Padding is in raw pixels and the text size is in scaled pixels.
	            textView.setPadding(8, 0, 8, 0);
	            textView.setText(label);
	            textView.setTextSize(11);
	            layout.addView(textView);
            }
        }
		
		if (rewardList.size() >= 2) {
			// Only the first size - 1 rewards take part in the cycle, which skips the last reward
			// that supplies the amount. With three rewards the index goes 0, 1, then resets, so
			// across binds the names show as 0, 1, 0, 1.
			int rewardSize = rewardList.size() - 1;
			if (rewardSize <= rewardIndex)
				rewardIndex = 0;
			reward = rewardList.get(rewardIndex++);
			itemQuery.id(R.id.adbox_reward_text).text(reward.getName());
		} else {
			// One reward shows no name, as a new row does.
			itemQuery.id(R.id.adbox_reward_text).text("");
		}
	}
}
