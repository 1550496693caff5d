/*
 * Application-wide settings, set once when the class loads: storage paths under
 * BaseApplication.appBasePath, the subscription file name, an item limit, web-service endpoint
 * parts, currency code lists and small int codes for options. The values chosen depend on
 * BaseApplication.debugMode or FeatureFlags as they stand at that moment. The static initializer
 * picks the scheme, host and path, and then lets a system property replace all three.
 */
package app.util;

import au.com.alrirex.BaseApplication;

public class AppConstants {
	// directory
	public static final String databasesDir = BaseApplication.appBasePath + "/databases/"; 
	/**
	 * Declared after databasesDir so its initializer reads the value already set, because static
	 * fields initialize in textual order.
	 */
	public static final String databasePath = databasesDir + "alrirex.db";
	
	public static final String filesDir = BaseApplication.appBasePath + "/files/";
	public static final String sharedPrefsDir = BaseApplication.appBasePath + "/shared_prefs/";
	
	public static final String customerDir = filesDir + "/customer";
	public static final String catalogDir = filesDir + "/catalog";
	public static final String drawingDir = filesDir + "/drawing";
	public static final String goodsDir = filesDir + "/goods";
	public static final String expenseDir = filesDir + "/expense";
	public static final String etcDir = filesDir + "/etc";
		
	public static String defaultPin = "9999";
	public static String defaultPassword = "xxxx";
	
	// subscription
	public static final String  subscriptionFileName = FeatureFlags.isPosEdition() ? "subscription.tappos" : "subscription.15.aud";
	
	/**
	 * 100 in debug builds and 50 otherwise, unless reassigned later.
	 */
	public static int maxItemsLimit = BaseApplication.debugMode ? 100 : 50;
	
	public static int lightColorAlpha = 80;
	
	public static final String[] currencyCodes = { 
		"AUD" ,"BRL", "CAD", "CHF", "CZK", "DKK", "EUR", "GBP", "HKD", "HUF" , "ILS", "JPY", "MXN",
		"MYR", "NOK", "NZD", "PHP", "PLN", "SEK" , "SGD" , "THB", "USD"
		};
	
	/**
	 * This list is not a subset of currencyCodes: it holds BGN, CLP and RON, which currencyCodes
	 * lacks.
	 */
	public static final String[] rateCurrencyCodes = { 
		"EUR", "GBP", "BGN", "BRL", "CHF", "CLP", "DKK", "HUF", "NOK", "PLN", "RON", "SEK", "USD" 
	};
	
	public static final String[] baseCurrencyCodes = {"USD" , "CAD" , "AUD" , "GBP" , "EUR" , "JPY"};
	
	// server
	public static String serverHost = null;
	/**
	 * WebServiceClient joins servicePath directly to script names, so it must end in a slash:
	 * "/technologies/websvc/" plus "server_info.php".
	 */
	public static String servicePath = null;
	public static String serverScheme = null;
	static {
		if(BaseApplication.debugMode) {
			serverHost = "192.168.68.50";
			servicePath = "/";
			serverScheme = "http";
		}
		else {
			serverHost = "www.service-host.example";
			servicePath = "/technologies/websvc/";
			serverScheme = "https";
		}
		// setting: -Dalrirex.server=http://127.0.0.1:18080/ points the web service at another host (a local stand-in);
		// serverHost then holds host:port, so the URIs are built from it as their authority
		String server = System.getProperty("alrirex.server");
		if (server != null) {
			// A malformed value makes URI.create throw IllegalArgumentException, which fails
			// initialization of the whole class.
			java.net.URI uri = java.net.URI.create(server);
			serverScheme = uri.getScheme();
			serverHost = uri.getAuthority();
			servicePath = uri.getPath();
		}
	}
	
	// notification channel
	public static String notificationChannelId = "alrirex_default_notification_channel";
	
	public static int authMethodNone = 0;
	public static int authMethodPassword = 1;
	public static int authMethodFingerprint = 2;

	public static int loyaltyEarnPerVisit = 0;
	public static int loyaltyEarnPerAmountSpent = 1;
	
	public static int loyaltyRewardDiscount = 0;
	public static int loyaltyRewardGoods = 1;

	public static int loyaltyDiscountTypeRate = 0;
	public static int loyaltyDiscountTypeValue = 1;
	
	public static int discountUnitPercent = 0;
	public static int discountUnitAmount = 1;
	
	public static int discountModeIndividual = 0;
	public static int discountModeTotal = 1;
	
	public static int tipTypeIndirect = 0;
	public static int tipTypeDirect = 1;
	public static int levelZero = 0;
	
}
