/*
 * Holds one question with its number, text, a max value and a mutable list of answers. The only
 * constructor requires all three values and starts the list empty.
 */
package mars.nomad.com.m0_database.BlindDate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlindDateQuestionDataModel implements Serializable {
    /**
     * The = 0 initialisers on qNumber and max are always overwritten, because the sole constructor
     * assigns both.
     */
    private int qNumber = 0;
    private String question;
    private int max = 0;

    private List<BlindDateAnswerDataModel> answerList;

    public BlindDateQuestionDataModel(int qNumber, String question, int max) {
        this.qNumber = qNumber;
        this.question = question;
        this.max = max;
        this.answerList = new ArrayList<>();
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Returns the live list, so adding answers through it changes this question; max is not
     * checked against the list size.
     */
    public List<BlindDateAnswerDataModel> getAnswerList() {
        return answerList;
    }

    /**
     * Replaces the list outright; passing null makes getAnswerList return null.
     */
    public void setAnswerList(List<BlindDateAnswerDataModel> answerList) {
        this.answerList = answerList;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getqNumber() {
        return qNumber;
    }

    public void setqNumber(int qNumber) {
        this.qNumber = qNumber;
    }

    @Override
    public String toString() {
        return "BlindDateQuestionDataModel{" +
                "qNumber=" + qNumber +
                ", question='" + question + '\'' +
                ", max=" + max +
                ", answerList=" + answerList +
                '}';
    }
}
