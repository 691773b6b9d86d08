/*
 * Test base that starts one Spring context for each test class over the capability package and
 * hands out the CommonCardStaticCapability bean. The bean is initialised either from the sample
 * card's URN or from an in-memory edited copy of the card file. Edits are Config transforms built
 * with set, without and edits. They are rendered to text and bound by Jackson into a
 * CardDescription before the three-argument init.
 */
package com.nokia.nfmt.capability.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jasonclawson.jackson.dataformat.hocon.HoconFactory;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.model.CardContext;
import com.nokia.nfmt.capability.model.CardDescription;
import com.nokia.nfmt.capability.model.ProfileDescription;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;
import com.typesafe.config.ConfigRenderOptions;
import com.typesafe.config.ConfigValueFactory;

import java.util.function.UnaryOperator;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The bean as Spring wires it, on the shipped sample card or on a variant of it.
 */
abstract class CardTestSupport {

    static final String URN = "card|sample|1.0|DUOLINE";
    static final String CARD_FILE = "card/sample/1.0/DUOLINE.conf";

    static AnnotationConfigApplicationContext context;

    @BeforeAll
    static void startContext() {
        context = new AnnotationConfigApplicationContext("com.nokia.nfmt.capability");
    }

    @AfterAll
    static void closeContext() {
        context.close();
    }

    static CardStaticCapability bean() {
        return context.getBean("CommonCardStaticCapability", CardStaticCapability.class);
    }

    /** The shipped card, loaded by its URN. */
    static CardStaticCapability card() {
        CardStaticCapability card = bean();
        card.init(URN);
        return card;
    }

    /** The shipped card with the edit applied, handed to the three-argument init. */
    static CardStaticCapability variant(UnaryOperator<Config> edit, Object deviceContext, ProfileDescription profiles)
            throws Exception {
        // The card file is parsed from the classpath, edited, then rendered concisely so the
        // HOCON-backed ObjectMapper can bind the text into the description.
        String text = edit.apply(ConfigFactory.parseResources(CARD_FILE)).root().render(ConfigRenderOptions.concise());
        CardDescription description = new ObjectMapper(new HoconFactory()).readValue(text, CardDescription.class);
        CardStaticCapability card = bean();
        card.init(new CardContext("DUOLINE", deviceContext), description, profiles);
        return card;
    }

    static CardStaticCapability variant(UnaryOperator<Config> edit) throws Exception {
        // Passes null for both the device context and the profiles.
        return variant(edit, null, null);
    }

    static UnaryOperator<Config> set(String path, Object value) {
        // Typesafe Config is immutable, so withValue returns a new Config and leaves the input
        // untouched.
        return conf -> conf.withValue(path, ConfigValueFactory.fromAnyRef(value));
    }

    static UnaryOperator<Config> without(String path) {
        return conf -> conf.withoutPath(path);
    }

    /** The edits applied in order. */
    @SafeVarargs
    static UnaryOperator<Config> edits(UnaryOperator<Config>... steps) {
        return conf -> {
            // Steps run left to right, each seeing the previous result; for example,
            // edits(set("a", 1), without("a")) ends with no "a".
            for (UnaryOperator<Config> step : steps) {
                conf = step.apply(conf);
            }
            return conf;
        };
    }
}
