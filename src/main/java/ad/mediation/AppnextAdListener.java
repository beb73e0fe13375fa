/*
 * Alias of AppnextAPI.AppnextAdListener that adds no methods of its own.
 */
package ad.mediation;

import com.appnext.appnextsdk.API.AppnextAPI;

public interface AppnextAdListener
		extends AppnextAPI.AppnextAdListener {
}
