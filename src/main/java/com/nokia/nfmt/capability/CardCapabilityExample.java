/*
 * Runs a small command-line demonstration of the card capability interface. It starts a Spring
 * context over the capability package, takes the CommonCardStaticCapability bean and initialises
 * it with the URN from the first argument. It prints card-wide answers, then a block of answers
 * for each remaining argument taken as a port name.
 */
package com.nokia.nfmt.capability;

import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.PoolRate;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.model.LayerTerminationCapability;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The library's example: loads one card description by its URN and prints answers about it and
 * about the port names given after the URN.
 * Usage: CardCapabilityExample "card|model|version|pack" [portName ...]
 */
public class CardCapabilityExample {

    public static void main(String[] args) {
        // Try-with-resources closes the context, and with it its beans, once the printing ends or
        // an exception escapes.
        try (AnnotationConfigApplicationContext context =
                     new AnnotationConfigApplicationContext("com.nokia.nfmt.capability")) {
            CardStaticCapability card = context.getBean("CommonCardStaticCapability", CardStaticCapability.class);
            // init runs before every query, so each answer below is for the card named by args[0];
            // with no arguments this line throws ArrayIndexOutOfBoundsException.
            card.init(args[0]);
            System.out.println("cards: " + card.getAllCards());
            System.out.println("card class: " + card.getCardClass() + ", layers: " + card.getSupportedLayers());
            System.out.println("profile ids: " + card.getProfileIDs() + ", OTU types of profile 7 on 2 carriers: "
                    + card.getOtuType(7, "2"));
            System.out.println("regen supported at odu4: " + card.isRegenSupported(null, LayerRate.odu4)
                    + ", bidirectional 3R: " + card.isBidirectional3rSupported());
            for (int i = 1; i < args.length; i++) {
                String port = args[i];
                // A null second argument is passed through unchanged, and the result may be null,
                // which the next lines check.
                List<LayerTerminationCapability> rows = card.getPortTerminationCapability(port, null);
                System.out.println(port + ": high speed " + card.isHighSpeedPort(port) + ", low speed "
                        + card.isLowSpeedPort(port) + ", pool " + card.isPoolPort(port));
                // A null row list prints as "null" instead of failing in the stream.
                System.out.println("  layers: " + (rows == null ? null
                        : rows.stream().map(LayerTerminationCapability::getLayerRate).collect(Collectors.toList())));
                // FTPs are asked for only when a port has at least two rows, using the layer rate
                // of the second row; with one row or none this line is skipped.
                if (rows != null && rows.size() > 1) {
                    System.out.println("  FTPs: " + card.getFTPsOfPhysicalPort(port, null, rows.get(1).getLayerRate()));
                }
                // The cast is needed because an int literal cannot narrow to a short parameter in
                // a method call.
                System.out.println("  loopbacks: " + card.getSupportedLookBackTypes(port)
                        + ", OTSi pool port lists: "
                        + card.getListOfPoolPortNames(port, PoolRate.Pool_OTSi, (short) 2, LayerRate.otsi));
            }
        }
    }
}
