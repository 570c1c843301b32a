// Stand-in for the Unity engine's player: a message to a game object is printed as one line,
// "GameObject.method: text".
package com.unity3d.player;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String text) {
		System.out.println(gameObject + "." + method + ": " + text);
	}
}
