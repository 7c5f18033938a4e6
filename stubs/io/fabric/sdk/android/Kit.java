// Stand-in for Fabric's base type for the kits passed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
