package com.bradelia.fialadventure2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play-type services (sign-in, leaderboard, billing, adverts, analytics and
 * consent), which are not rebuilt here. It holds only the members that AppActivity calls, and
 * each call is remembered in iAsked so that a run can see it. Billing always answers unpaid, and
 * an advert closes at once, watched.
 */
class AppServices
	{
	/**
	 * Consent is asked for where the device's region is in the European Economic Area, the UK or
	 * Switzerland.
	 */
	private static final String KConsentRegions = "AT BE BG CH CY CZ DE DK EE ES FI FR GB GR HR HU IE IS IT LI LT LU LV MT NL NO PL PT RO SE SI SK";

	public final List<String> iAsked = new ArrayList<String>();
	private boolean iSignedIn;

	public boolean isSignedIn()
		{
		return(iSignedIn);
		}

	public void signIn(boolean aSilent)
		{
		iAsked.add(aSilent ? "sign in silently" : "sign in");
		iSignedIn = true;
		}

	public void signOut()
		{
		iAsked.add("sign out");
		iSignedIn = false;
		}

	public void submitScore(int aScore)
		{
		iAsked.add("submit score " + aScore);
		}

	public void showLeaderboard()
		{
		iAsked.add("show leaderboard");
		}

	public void queryPrices()
		{
		iAsked.add("query prices");
		}

	/**
	 * Returns whether the item was paid for: never, since this stand-in takes no payment.
	 */
	public boolean purchase(String aItem)
		{
		iAsked.add("purchase " + aItem + ", unpaid");
		return(false);
		}

	/**
	 * Returns whether the advert was watched to the end. It closes at once, watched.
	 */
	public boolean showAd()
		{
		iAsked.add("show ad, watched");
		return(true);
		}

	public void logEvent(int aEvent, String aText)
		{
		iAsked.add("log event " + aEvent + " " + aText);
		}

	public boolean isConsentRequired(Context aContext)
		{
		String lRegion = aContext.getResources().getConfiguration().getLocales().get(0).getCountry();

		return(lRegion.length() == 2 && KConsentRegions.contains(lRegion));
		}

	public void requestConsent()
		{
		iAsked.add("request consent");
		}
	}
