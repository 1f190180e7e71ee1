// Stand-in for the AppBrain ad service's ad placement ids.
package com.appbrain;

public enum a_2 {
    d
}
