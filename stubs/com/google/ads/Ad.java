// Stand-in for the old AdMob SDK (com.google.ads), which is not served: an ad service is not
// rebuilt here. Only the members that the app calls.
package com.google.ads;

public interface Ad {
}
