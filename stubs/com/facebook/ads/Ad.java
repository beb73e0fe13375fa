// Stands in for the Facebook Audience Network Ad: what its listeners are told about.
package com.facebook.ads;

public interface Ad {
}
