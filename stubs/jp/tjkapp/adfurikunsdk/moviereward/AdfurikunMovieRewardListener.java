/*
 * Stand-in for the movie-reward ad SDK's listener interface, which no registry reachable here
 * serves. Only the callbacks this app implements.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunMovieRewardListener {
    void onPrepareSuccess();

    void onStartPlaying(MovieRewardData data);

    void onFinishedPlaying(MovieRewardData data);

    void onFailedPlaying(MovieRewardData data);

    void onAdClose(MovieRewardData data);
}
