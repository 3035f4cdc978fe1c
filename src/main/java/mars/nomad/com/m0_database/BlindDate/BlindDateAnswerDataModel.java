package mars.nomad.com.m0_database.BlindDate;

import java.io.Serializable;

/**
 * One answer of a BlindDateQuestionDataModel; Serializable only, not a LitePal entity. Nothing
 * reads its members yet.
 */
public class BlindDateAnswerDataModel implements Serializable {
}
