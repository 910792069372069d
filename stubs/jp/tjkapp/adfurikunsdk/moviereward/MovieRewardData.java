/*
 * Stand-in for the movie-reward ad SDK's description of a played ad, which no registry
 * reachable here serves. Only the fields this app reads.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public class MovieRewardData {
    public String adnetworkKey;
    public String adnetworkName;

    public MovieRewardData(String adnetworkKey, String adnetworkName) {
        this.adnetworkKey = adnetworkKey;
        this.adnetworkName = adnetworkName;
    }
}
