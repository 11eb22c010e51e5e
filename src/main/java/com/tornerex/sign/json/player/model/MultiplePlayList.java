/*
 * Bundles what one playlist region needs: a list of DOM Node entries, the recycler view showing
 * them and its id, and the region width and height as strings. It also holds a JSON string, a
 * proof-of-play map keyed by integer and a z-index. All fields are final and set in the
 * constructor.
 */
package com.tornerex.sign.json.player.model;

import com.tornerex.sign.json.player.helper.widget.NonScrollableRecyclerView;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class MultiplePlayList {
    public final List<Node> nodePlayListActivitySet;
    public final NonScrollableRecyclerView recyclerView;
    public final Map<Integer, ProofOfPlayWithId> proofOfPlayWithIdList;
    public final int size;
    public final int idRecyclerView;
    public final int zIndex;
    public final String widthRegion;
    public final String heightRegion;
    public final String jsonString;

    public MultiplePlayList(List<Node> nodePlayListActivitySet, NonScrollableRecyclerView recyclerView, int idRecyclerView, String widthRegion, String heightRegion, String jsonString, Map<Integer, ProofOfPlayWithId> proofOfPlayWithIdList, int zIndex) {
        this.nodePlayListActivitySet = nodePlayListActivitySet;
        this.recyclerView = recyclerView;
        this.idRecyclerView = idRecyclerView;
        this.widthRegion = widthRegion;
        this.heightRegion = heightRegion;
        this.jsonString = jsonString;
        this.proofOfPlayWithIdList = proofOfPlayWithIdList;
        this.zIndex = zIndex;
        // The size is taken once here. A null list therefore throws at construction, and later
        // changes to the list don't show in getSize.
        size = nodePlayListActivitySet.size();
    }

    public List<Node> getNodePlayListActivitySet() {
        return nodePlayListActivitySet;
    }

    public int getSize() {
        return size;
    }

    public NonScrollableRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getIdRecyclerView() {
        return idRecyclerView;
    }

    public String getWidthRegion() {
        return widthRegion;
    }

    public String getHeightRegion() {
        return heightRegion;
    }

    public String getJsonString() {
        return jsonString;
    }

    public Map<Integer, ProofOfPlayWithId> getProofOfPlayWithIdList() {
        return proofOfPlayWithIdList;
    }

    public int getzIndex() {
        return zIndex;
    }
}
