/*
 * Coordinates sign-in, sign-out, password changes and the stored session. login and refreshToken
 * both send form parameters through obtainToken. obtainToken stamps an absolute expiry on the
 * returned token, replaces whatever tokens the AccessTokenDao held, and hands the token string to
 * NetworkModule. Both then chain into reloadAccount, which fetches the signed-in user and
 * reconciles it with the local User table. logout undoes the token side and cancels scheduled
 * syncs. The static notification helpers share one notification id, so a posted login prompt can
 * later be cancelled.
 */
package com.obdetor.fearless.ghana.auth;

import android.app.PendingIntent;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.forgot.ForgotPasswordDetails;
import com.obdetor.fearless.ghana.database.CustomerDao;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.network.PasswordResetService;
import com.obdetor.fearless.ghana.network.UserService;
import com.obdetor.fearless.ghana.sync.BackgroundSyncService;
import com.obdetor.fearless.ghana.util.StringUtils;

import retrofit2.Response;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LoginService {

    /**
     * On Android 8 and later, a notification posted to a channel id that was never registered on
     * the device is not shown.
     */
    public static final String CHANNEL_ID = "MAIN_CHANNEL";

    /**
     * Shared by addLoginNotification and clearLoginNotification; posting again with the same id
     * replaces the earlier notification rather than adding a second one.
     */
    private static final int LOGIN_NOTIFICATION_ID = 0;

    /**
     * Supplied once through the constructor and never reassigned; three of them are handed out by
     * the getters at the end.
     */
    private final UserService userService;
    private final AuthenticationService authenticationService;
    private final AccessTokenDao accessTokenDao;
    private final UserDao userDao;
    private final PasswordResetService passwordResetService;
    private final CustomerDao customerDao;

    public LoginService(UserService userService,
            AuthenticationService oauthService,
            AccessTokenDao accessTokenDao,
            UserDao userDao,
            PasswordResetService passwordResetService,
            CustomerDao customerDao) {
        this.userService = userService;
        this.authenticationService = oauthService;
        this.accessTokenDao = accessTokenDao;
        this.userDao = userDao;
        this.passwordResetService = passwordResetService;
        this.customerDao = customerDao;
    }


    /**
     * Posts the login prompt, or replaces the one already shown; tapping it opens LoginActivity
     * and dismisses the notification.
     */
    public static void addLoginNotification(Context context, String userName){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.notification_title_login))
                .setContentText(context.getString(R.string.notification_login_text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // The expanded text shows the user name only when StringUtils.hasText accepts it;
        // otherwise only the plain content text is shown.
        if(StringUtils.hasText(userName)){
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(userName));
        }

        // Creates an explicit intent for an Activity in your app
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK
        // empties that task first, so the login screen becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With request code 0 and flags 0, a later call with an equal intent gets back the
        // existing PendingIntent instead of a distinct one.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        0
                );
        builder.setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat.from(context).notify(LOGIN_NOTIFICATION_ID, builder.build());
    }

    public static void clearLoginNotification(Context context){
        NotificationManagerCompat.from(context).cancel(LOGIN_NOTIFICATION_ID);
    }

    /**
     * Synchronous read of the stored user; throws IllegalArgumentException instead of returning
     * null when no row exists, so callers must know a login has happened.
     */
    public User loadCurrentUser(){
        User user = userDao.getUser();
        if(user == null){
            throw new IllegalArgumentException("No logged in user found.");
        }
        return user;
    }

    /**
     * LiveData form of the same row: it holds null while the table is empty and gets a new value
     * after each insert or update.
     */
    public LiveData<User> getCurrentUser(){
        return userDao.getCurrentUser();
    }

    /**
     * Removes every stored token, not only the current one, so after the next insert at most that
     * token remains.
     */
    public void clearPreviousToken(){
        accessTokenDao.deleteAll();
    }

    /**
     * defer postpones all three steps until subscription, so calling logout without subscribing
     * changes nothing; emits a single true once the steps finish.
     */
    public Observable<Boolean> logout(Context context) {
        return Observable.defer(() -> {
                    clearPreviousToken();
                    NetworkModule.setAccessToken(null);
                    // cancel  any background synchronization
                    BackgroundSyncService.clearScheduledTasks();
                    return Observable.just(true);
                }
        );
    }

    /**
     * Sends the change to the server and, for each user it answers with, overwrites the matching
     * local row so local fields follow the server's copy.
     */
    public Observable<User> updateAccountPassword(ResetPasswordDetails details){
        return userService.updatePassword(details)
                .doOnNext(userDao::update);
    }

    /**
     * Hands back the service's Completable unchanged; nothing local is touched.
     */
    public Completable forgotPassword(ForgotPasswordDetails details){
        return passwordResetService.forgotPassword(details);
    }

    /**
     * Blocking: execute() runs the request on the calling thread, so this must stay off the main
     * thread (ResetPasswordFragment calls it from an AsyncTask). It returns true or throws; an
     * HTTP error becomes an AuthenticationException with the server's message, and an IOException
     * is wrapped together with its cause.
     */
    public boolean resetPassword(ResetPasswordDetails details)
            throws AuthenticationException{
        try {
            Response<Void> response = passwordResetService.resetPassword(details).execute();
            if(!response.isSuccessful()){
                throw new AuthenticationException(NetworkUtil.extractErrorMessage(response));
            }
            return true;
        } catch (IOException e) {
            throw new AuthenticationException(e.getMessage(), e);
        }
    }

    /**
     * Trades the stored refresh token for a new access token, keeping the old token's scope, then
     * reloads the account.
     */
    public Observable<User> refreshToken(AccessToken token) {
        Map<String, String> getTokenParams = new HashMap<>();
        getTokenParams.put("grant_type", "refresh_token");
        getTokenParams.put("refresh_token", token.getRefreshToken());
        getTokenParams.put("scope", token.getScope());

        return obtainToken(getTokenParams).doOnNext((accessToken) -> {
            accessToken.setExpiry((new Date().getTime()) + accessToken.getExpiresIn()*1000);
            clearPreviousToken();
            accessTokenDao.insert(accessToken);
            NetworkModule.setAccessToken(accessToken.getAccessToken());
        }).flatMap(accessToken -> reloadAccount());
    }

    private Observable<AccessToken> obtainToken(Map<String, String> getTokenParams) {
        // defer makes every subscription issue a fresh token request instead of reusing one built
        // at call time.
        return Observable.defer(() ->authenticationService.obtainToken(getTokenParams)
        ).doOnNext((accessToken) -> {
            // Example: expiresIn 3600 read at now = 1,000,000 ms gives 1,000,000 + 3,600,000 =
            // 4,600,000, an absolute time in milliseconds.
            accessToken.setExpiry((new Date().getTime()) + accessToken.getExpiresIn()*1000);
            // Old tokens are deleted only after the server has answered, so a failed request
            // leaves the previous session stored.
            clearPreviousToken();
            accessTokenDao.insert(accessToken);
            NetworkModule.setAccessToken(accessToken.getAccessToken());
        });
    }

    /**
     * Password grant with this app's client id and scope "*"; emits the freshly loaded user once
     * the token is stored.
     */
    public Observable<User> login(String username, String password) {
        Map<String, String> getTokenParams = new HashMap<>();
        getTokenParams.put("username", username);
        getTokenParams.put("password", password);
        getTokenParams.put("grant_type", "password");
        getTokenParams.put("client_id", OauthServerModule.CLIENT_ID);
        getTokenParams.put("scope", "*");

        return obtainToken(getTokenParams).flatMap(accessToken -> reloadAccount());
    }

    /**
     * Fetches the signed-in user and reconciles the local table. The same user (by User.equals) is
     * updated in place. A different or first user wipes all users and all customers before the
     * insert, so data from an earlier account does not stay behind.
     */
    public Observable<User> reloadAccount(){
        return userService.getLoggedInUser()
                .doOnNext(user->{
                    if(user.equals(userDao.getUser())){
                        userDao.update(user);
                    }
                    else{
                        userDao.deleteAll();
                        customerDao.deleteAll();
                        userDao.insert(user);
                    }
                });
    }

    /**
     * These expose collaborators directly; writes made through them skip the reconciliation done
     * in reloadAccount.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public AccessTokenDao getAccessTokenDao() {
        return accessTokenDao;
    }

    public UserService getUserService() {
        return userService;
    }
}
