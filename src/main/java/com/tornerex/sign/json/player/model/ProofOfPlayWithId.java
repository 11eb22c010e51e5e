/*
 * Links a ProofOfPlayEntity to the integer id of a recycler view. Both fields are public and
 * mutable, although only getters are provided.
 */
package com.tornerex.sign.json.player.model;

import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity;

public class ProofOfPlayWithId {
    public int idRecyclerView;
    public ProofOfPlayEntity proofOfPlayEntity;

    public ProofOfPlayWithId(int idRecyclerView, ProofOfPlayEntity proofOfPlayEntity) {
        this.idRecyclerView = idRecyclerView;
        this.proofOfPlayEntity = proofOfPlayEntity;
    }

    public int getIdRecyclerView() {
        return idRecyclerView;
    }

    public ProofOfPlayEntity getProofOfPlayEntity() {
        return proofOfPlayEntity;
    }
}
