/*
 * Pairs a relation object with name and mobile strings; the class is serializable but not
 * LitePal-backed. One constructor takes the relation directly, and the other looks it up by key in
 * a fixed list of seven entries that it builds on each call.
 */
package mars.nomad.com.m0_database.BioWatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileFamilyRelationDataModel implements Serializable {
    private RelationDataModel relation;
    private String name;
    private String mobile;


    public ProfileFamilyRelationDataModel() {
    }

    public ProfileFamilyRelationDataModel(RelationDataModel relation, String name, String mobile) {
        this.relation = relation;
        this.name = name;
        this.mobile = mobile;
    }

    public ProfileFamilyRelationDataModel(String relationKey, String name, String mobile) {

        // The list is rebuilt on every call and never kept, so a new entry added here affects only
        // objects built through this constructor.
        List<RelationDataModel> repository = new ArrayList<>();

        repository.add(new RelationDataModel("배우자","SPOUSE"));
        repository.add(new RelationDataModel("부","FATHER"));
        repository.add(new RelationDataModel("모","MOTHER"));
        repository.add(new RelationDataModel("자녀","CHILD"));
        repository.add(new RelationDataModel("형제","BROTHER"));
        repository.add(new RelationDataModel("자매","SISTER"));
        repository.add(new RelationDataModel("지인","FRIEND"));

        //exp . key로 관계 측정
        for (RelationDataModel r : repository ) {
            // Matches getKey() while ignoring case, and the first hit wins. No hit leaves relation
            // null, and a null relationKey throws NullPointerException.
            if (relationKey.equalsIgnoreCase(r.getKey())){
                relation = r;
                break;
            }
        }
        // name and mobile are stored whether or not a relation was found.
        this.name = name;
        this.mobile = mobile;
    }


    public RelationDataModel getRelation() {
        return relation;
    }

    public void setRelation(RelationDataModel relation) {
        this.relation = relation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        return "ProfileFamilyRelationDataModel{" +
                "relation='" + relation + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
