/*
 * A Retrofit interface whose methods each return an rx Observable of one entity type. GET
 * arguments go into the query string, while login posts its account as a form field.
 */
package com.elredor.ballgame.api;

import com.elredor.ballgame.entity.Analysisentity;
import com.elredor.ballgame.entity.Collectionentity;
import com.elredor.ballgame.entity.Contactentity;
import com.elredor.ballgame.entity.Lineupentity;
import com.elredor.ballgame.entity.Loginentity;
import com.elredor.ballgame.entity.Matchentity;
import com.elredor.ballgame.entity.UserInfoentity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's server calls. The three match-detail tabs share one address and send their tab as
 * type: "1" lineups, "2" analysis, "3" highlights.
 */
public interface ApiService {

    @GET("user/info")
    Observable<UserInfoentity> getUserInfo(@Query("userID") String userID, @Query("joinType") String joinType);

    @FormUrlEncoded
    @POST("user/login")
    Observable<Loginentity> login(@Field("account") String account);

    /**
     * page and size travel as strings, and isEnd is written as true or false.
     */
    @GET("competition/list")
    Observable<Matchentity> competitionData(@Query("page") String page, @Query("size") String size,
                                            @Query("type") String type, @Query("isEnd") boolean isEnd);

    /**
     * The type argument must match the method. These three parse the same address into different
     * entities, so a mismatched type gives an entity whose fields Gson cannot fill.
     */
    @GET("competition/detail")
    Observable<Lineupentity> detailedCompetition1(@Query("id") String id, @Query("type") String type);

    @GET("competition/detail")
    Observable<Analysisentity> detailedCompetition2(@Query("id") String id, @Query("type") String type);

    @GET("competition/detail")
    Observable<Collectionentity> detailedCompetition3(@Query("id") String id, @Query("type") String type);

    @GET("contact/code")
    Observable<Contactentity> getCode();
}
