/*
 * Stand-in for the ad service: a plain "Ad" banner view and an "Ad" dialog as the interstitial.
 * It loads nothing and reaches no network; it only shows where the real ads would appear.
 */
package standin;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdStandIn {
	public final TextView banner;
	private final Context context;

	public AdStandIn(Context context, FrameLayout layout) {
		this.context = context;
		banner = new TextView(context);
		banner.setText("Ad");
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.rgb(255, 224, 130));
		banner.setGravity(Gravity.CENTER);
		banner.setVisibility(View.GONE);
		layout.addView(banner, new FrameLayout.LayoutParams(120, 32, Gravity.BOTTOM | Gravity.RIGHT));
	}

	public void showBanner() {
		banner.setVisibility(View.VISIBLE);
	}

	public void hideBanner() {
		banner.setVisibility(View.GONE);
	}

	public void showInterstitial() {
		new AlertDialog.Builder(context).setMessage("Ad").setPositiveButton("Close", null).show();
	}
}
