package mars.nomad.com.m0_database.BioWatch;

import java.io.Serializable;

/**
 * A family relation: label is the text shown, key the English code it is looked up by. Serializable
 * because ProfileFamilyRelationDataModel holds one.
 */
public class RelationDataModel implements Serializable {

    /**
     * Shown text only; lookups compare key, so label can change freely without breaking a match.
     */
    private String label;
    private String key;

    public RelationDataModel(String label, String key) {
        this.label = label;
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Both fields are printed as is; a null field shows as null.
        return "RelationDataModel{" +
                "label='" + label + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
