/*
 * String name of the message-queue topic used for adding evaluations.
 */
package com.quatatec.utils.topics;

public class MqTopicConstants {

    public final static String ADD_EVALUATE_TOPIC = "add_evaluate_topic";//评价topic

}
