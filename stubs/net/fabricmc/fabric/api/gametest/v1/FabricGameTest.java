// Stand-in for Fabric API's FabricGameTest: the marker of a fabric-gametest entrypoint.
package net.fabricmc.fabric.api.gametest.v1;

public interface FabricGameTest {
}
