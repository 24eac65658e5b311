package feature.agentlogin

/** The agent login screen's events (it has none left; the view model only forwards app events). */
interface AgentLoginEvent
