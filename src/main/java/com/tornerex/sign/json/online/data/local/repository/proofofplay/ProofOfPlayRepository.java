/*
 * Wraps the proof-of-play DAO so that inserts, deletes and the bulk delete run off the calling
 * thread, each on a new thread or single-thread executor. getLimit replaces a static list shared by
 * all instances with its query results. No asynchronous method returns a handle or waits, so
 * callers cannot tell when the work has finished. Only getById runs synchronously.
 */
package com.tornerex.sign.json.online.data.local.repository.proofofplay;

import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDaoJava;
import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity;
import com.tornerex.sign.json.online.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class ProofOfPlayRepository {
    public static volatile List<ProofOfPlayEntity> allDataLimit = new ArrayList<>();
    public final ProofOfPlayDaoJava proofOfPlayDao;

    @Inject
    public ProofOfPlayRepository(ProofOfPlayDaoJava proofOfPlayDao) {
        this.proofOfPlayDao = proofOfPlayDao;
    }

    public void insert(ProofOfPlayEntity proofOfPlay) {
        // A new thread is started for each call, so several inserts can overlap and their
        // completion order is not fixed.
        new Thread(() -> {
            proofOfPlayDao.insert(proofOfPlay);
        }).start();
    }

    public void insertExecute(ProofOfPlayEntity proofOfPlay) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            proofOfPlayDao.insert(proofOfPlay);
            proofOfPlay.setStart(DateUtils.getCurrentTime());
        });
        executor.shutdown();
    }

    public void delete(ProofOfPlayEntity proofOfPlay) {
        new Thread(() -> proofOfPlayDao.delete(proofOfPlay)).start();
    }

    /**
     * Unlike the other methods, this runs the query on the caller's thread and returns its result
     * directly.
     */
    public ProofOfPlayEntity getById(int id) {
        return proofOfPlayDao.getById(id);
    }

    public void getLimit() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            allDataLimit = proofOfPlayDao.getLastThreeEntries();
        });
        executor.shutdown();
    }

    public void deleteAllProofOfPlay() {
        new Thread(proofOfPlayDao::deleteAllProofOfPlay).start();
    }
}
