/*
 * Opens the house's buy menu and checks purchases while billing answers unpaid or paid. It checks
 * the Pur flags, the resources granted, and whether the banner and interstitial still appear.
 */
package com.calrino.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calrino.dc.GameScreen.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BillingStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w634dp-h414dp-land-mdpi")
public class PurchaseTest {

	/**
	 * Walks into the house and opens its buy menu.
	 */
	private static GameScreen buyMenu(GameHost host) {
		GameScreen game = host.town();
		// The house; the next 30 frames let the hero walk there.
		host.tap(520, 290);
		host.frames(30);
		host.tap(405, 145); // Get more
		assertTrue(game._popup.buyPopUp);
		return game;
	}

	@Test
	public void unpaidPurchaseGrantsNothing() {
		GameHost host = new GameHost();
		buyMenu(host);
		// Without no-ads, the banner is showing.
		assertEquals(View.VISIBLE, host.banner().getVisibility());
		host.tap(317, 150); // extra gold and res
		// Unpaid: doBuy returns early, so itemType stays 0 and nothing is granted, even after more
		// frames.
		assertEquals(0, Pur.itemType);
		assertFalse(Pur.item2Have);
		host.frames(2);
		assertEquals(0, Stats.statsGold);
	}

	@Test
	public void paidPurchaseThanksAndGrantsOnce() {
		GameHost host = new GameHost();
		buyMenu(host);
		// From here, billing reports purchases as paid.
		BillingStandIn.answerPaid = true;
		host.tap(317, 150);
		assertEquals(2, Pur.itemType); // the thank-you text
		assertTrue(Pur.item2Have);
		assertFalse(Pur.possibleBuy);
		host.frames(5);
		// Item 2's gold and experience arrive within five frames; its iron shows only after Back.
		assertEquals(1000, Stats.statsGold);
		assertEquals(1000, Stats.statsExp);
		host.tap(317, 390); // Back
		// Back clears itemType.
		assertEquals(0, Pur.itemType);
		assertEquals(1000, Stats.statsIron);
	}

	@Test
	public void noAdsStopsBannerAndInterstitial() {
		GameHost host = new GameHost();
		buyMenu(host);
		BillingStandIn.answerPaid = true;
		host.tap(317, 65); // no ads
		assertTrue(Pur.noAdsHave);
		// doBuy hides the banner straight away for item 1.
		assertEquals(View.GONE, host.banner().getVisibility());
		host.tap(317, 390);
		host.tap(302, 395);
		host.frames(30); // out through the exit
		assertEquals(MainMenuScreen.class, host.current().getClass());
		GameScreen game = host.run();
		// The banner is still hidden on the next run.
		assertEquals(View.GONE, host.banner().getVisibility());
		Hero.centerY = 430;
		host.frames(2);
		assertEquals(GameState.GameOver, game.state);
		host.tap(317, 390);
		// With no-ads, losing the run shows no interstitial.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
