// Stands in for the ad SDK's TaskActiveListener: told of task rewards, of which the stand-ins have none.
package com.ew.sdk;

public interface TaskActiveListener {
}
