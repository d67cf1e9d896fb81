/*
 * Immutable holder for a select challenge: the ChallengeFlow that says single or multi select, the
 * choices and the next-button label. The items list is stored and returned as passed, not copied,
 * so later changes to it show through.
 */
package atd.model;

import atd.protocol.ChallengeFlow;
import java.util.List;

/** A single or multi select challenge and its choices. */
public final class SelectChallenge {
    private final ChallengeFlow selectType;
    private final List<SelectItem> items;
    private final String nextLabel;

    public SelectChallenge(ChallengeFlow selectType, List<SelectItem> items, String nextLabel) {
        this.selectType = selectType;
        this.items = items;
        this.nextLabel = nextLabel;
    }

    public ChallengeFlow getSelectType() {
        return selectType;
    }

    public List<SelectItem> getItems() {
        return items;
    }

    public String getNextLabel() {
        return nextLabel;
    }
}
