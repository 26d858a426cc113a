// Stand-in for the AppLovin MAX SDK (an ad network that these machines cannot reach): no ad is ever loaded or shown.
package com.applovin.mediation;

/**
 * HAS NO getLabel OR getAmount, UNLIKE THE SDK.
 */
public interface MaxReward {
}
