/*
 * Sits between the screens, the local FollowUpDao and the FollowUpWebService. Reads return the
 * DAO's LiveData. Writes and server calls return Observables, and the deferred ones do their work
 * only when subscribed. Local edits are marked sync-pending, while entries confirmed by or loaded
 * from the server are marked synced with the current time.
 */
package com.obdetor.fearless.ghana.followUp;

import android.arch.lifecycle.LiveData;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.auth.User;
import com.obdetor.fearless.ghana.auth.UserDao;
import com.obdetor.fearless.ghana.network.Page;
import com.obdetor.fearless.ghana.util.Logger;

import java.util.Date;
import java.util.List;

public class FollowUpRepository {

  private final Logger logger = new Logger(getClass());
  private FollowUpDao dao;
  private FollowUpWebService webService;
  private UserDao userDao;

  public FollowUpRepository(FollowUpDao dao, FollowUpWebService webService,
      UserDao userDao) {
    this.dao = dao;
    this.webService = webService;
    this.userDao = userDao;
  }

  public LiveData<List<FollowUpDetails>> listAll() {
    return dao.listAll();
  }

  /**
   * Fetches one page starting at from and inserts only the entries whose external id has no local
   * match. Each inserted entry gets the current user's id and a synced state. The page itself is
   * passed on unchanged.
   */
  public Observable<Page<FollowUpDetails>> restoreFromServer(int page,
      Date from) {
    return Observable.defer(() -> {
      FollowUpRequest request = new FollowUpRequest();
      request.setFrom(from);
      request.setPage(page);
      logger.debug("Load leads " + request);
      return webService.list(request.toMap());
    }).doOnNext(entries -> {
      // Store only entries that are not yet known locally
      for (FollowUpDetails details : entries.getContent()) {
        if (dao.findByExternalId(details.getExternalId()) == null) {
          details.setAgent_id(userDao.getUser().getId());
          details.setLastSynced(new Date());
          details.setSyncPending(false);
          dao.insert(details);
        }
      }
    });
  }

  public Observable<FollowUpDetails> saveToServer(FollowUpDetails details) {
    // The create-or-update choice is made when this method is called. An externalId of 0 or less
    // posts a new entry, while 42, for example, sends PUT follow-up/42. On success the server's
    // external id is copied onto the local object, which is then stored as synced.
    Observable<FollowUpDetails> operation = details.getExternalId() <= 0 ?
        webService.create(details) :
        webService.update(details.getExternalId(), details);
    return operation.doOnNext(savedDetails -> {
        details.setLastSynced(new Date());
        details.setSyncPending(false);
        details.setExternalId(savedDetails.getExternalId());
        dao.update(details);
    });
  }

  public LiveData<FollowUpDetails> findById(long id) {
    return dao.findById(id);
  }

  public Observable<Long> save(FollowUpDetails details) {
    // Deferred, so the user check and the insert run at subscription. With no logged-in user, the
    // IllegalArgumentException reaches the subscriber as an error.
    return Observable.defer(() -> {
      User user = userDao.getUser();
      if (user == null) {
        throw new IllegalArgumentException("Agent is not logged in.");
      }
      details.setSyncPending(true);
      details.setAgent_id(user.getId());
      return Observable.just(dao.insert(details));
    });
  }

  public Observable<Integer> delete(long id) {
    // map moves the DAO delete to subscription time instead of call time.
    return Observable.just(id)
        .map(savedId -> {
          return dao.deleteEntry(savedId);
        });
  }

  public Observable<Integer> removeCompleted() {
    return Observable.just(true)
        .map(ignored -> {
          return dao.deleteAllCompleted();
        });
  }

  public FollowUpDao getDao() {
    return dao;
  }

  public void setDao(FollowUpDao dao) {
    this.dao = dao;
  }

  public FollowUpWebService getWebService() {
    return webService;
  }

  public void setWebService(FollowUpWebService webService) {
    this.webService = webService;
  }
}
